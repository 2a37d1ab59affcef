/*
 * Spring Data repository for user-group links. Its derived deletes remove all of a user's links or
 * one group-user pair, and each needs an active transaction.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.UsuarioGrupo;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UsuarioGrupoRepository extends JpaRepository<UsuarioGrupo, Long> {

    void deleteByUsuarioId(Long usuario_id);

    void deleteByGrupoIdAndUsuarioId(Long grupo_id, Long usuario_id);
}

/*
 * Spring Data repository for group-role links. deleteByGrupoId removes every link of one group and
 * needs an active transaction.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.GrupoRole;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GrupoRoleRepository extends JpaRepository<GrupoRole, Long> {

    void deleteByGrupoId(Long id);
}

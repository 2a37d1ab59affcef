/*
 * Spring Data repository for groups: all groups sorted by descricao, and a lookup by UUID that
 * returns null when none matches.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Grupo;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GrupoRepository extends JpaRepository<Grupo, Long> {

    List<Grupo> findAllByOrderByDescricaoAsc();

    Grupo findByUuid(String uuid);
}

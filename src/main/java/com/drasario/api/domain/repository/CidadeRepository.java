/*
 * Spring Data repository for cities. It looks a city up by UUID, returning null when none matches.
 * It also lists cities sorted by the cidade field, either all of them or those of one state id.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Cidade;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface CidadeRepository extends JpaRepository<Cidade, Long> {

    Cidade findByUuid(String uuid);

    List<Cidade> findByEstadoIdOrderByCidadeAsc(Long id);

    List<Cidade> findAllByOrderByCidadeAsc();

}

/*
 * Spring Data repository for states: single lookup by UUID or sigla, returning null on no match,
 * and every state sorted by sigla.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Estado;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EstadoRepository extends JpaRepository<Estado, Long> {

    Estado findByUuid(String uuid);

    Estado findBySigla(String sigla);

    List<Estado> findAllByOrderBySiglaAsc();
}

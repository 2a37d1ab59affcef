package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Estado;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EstadoRepository extends JpaRepository<Estado, Long> {

    Estado findByUuid(String uuid);

    /**
     * Matches on sigla; the parameter name has no effect on the query.
     */
    Estado findBySigla(String nome);

    List<Estado> findAllByOrderBySiglaAsc();
}

/*
 * Spring Data repository for companies: single lookups by UUID or CNPJ, which return null when
 * nothing matches, and all companies ordered by razaoSocial.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Empresa;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EmpresaRepository extends JpaRepository<Empresa, Long> {
    Empresa findByUuid(String uuid);

    Empresa findByCnpj(String cnpj);

    List<Empresa> findAllByOrderByRazaoSocialAsc();
}

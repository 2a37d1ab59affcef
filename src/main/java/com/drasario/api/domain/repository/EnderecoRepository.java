/*
 * Spring Data repository for addresses, found by UUID or by the owning company's id.
 * deleteByEmpresaId removes a company's addresses and, as a derived delete, needs an active
 * transaction.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Endereco;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface EnderecoRepository extends JpaRepository<Endereco, Long> {

    Endereco findByUuid(String uuid);

    List<Endereco> findByEmpresaId(Long id);

    void deleteByEmpresaId(Long id);
}

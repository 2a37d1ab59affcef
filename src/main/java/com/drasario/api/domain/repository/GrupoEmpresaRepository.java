/*
 * Spring Data repository for company groups: single lookup by UUID or raiz, returning null when
 * none matches, and all groups sorted by nome.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.GrupoEmpresa;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GrupoEmpresaRepository extends JpaRepository<GrupoEmpresa,Long> {
    GrupoEmpresa findByUuid(String uuid);

    GrupoEmpresa findByRaiz(String raiz);

    List<GrupoEmpresa> findAllByOrderByNomeAsc();

}

/*
 * Contract for company-group operations, with the same shape as the company service: create, list,
 * fetch by UUID string and update by UUID, using DTOs in both directions. Create and update
 * declare both invalid-request and not-found exceptions. Fetch declares only not-found, and
 * listing declares none.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.GrupoEmpresaRequestDto;
import com.drasario.api.application.dto.GrupoEmpresaResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;

import java.util.List;

public interface GrupoEmpresaService {

    void criarGrupoEmpresa(GrupoEmpresaRequestDto grupoEmpresaRequestDto) throws RequisicaoInvalidaException, ObjetoNaoEncontradoException;

    List<GrupoEmpresaResponseDto> listarGruposEmpresa();

    GrupoEmpresaResponseDto buscarGrupoEmpresaPorId(String uuid) throws ObjetoNaoEncontradoException;

    void atualizarGrupoEmpresa(String uuid, GrupoEmpresaRequestDto grupoEmpresaRequestDto) throws ObjetoNaoEncontradoException, RequisicaoInvalidaException;

}

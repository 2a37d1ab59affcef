/*
 * Contract for company operations: create, list, fetch by UUID string and update by UUID. It
 * exchanges request and response DTOs rather than entities. Creation and update declare both
 * RequisicaoInvalidaException and ObjetoNaoEncontradoException, so callers must handle both. Fetch
 * declares only the not-found case, and listing declares no checked exception.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.EmpresaRequestDto;
import com.drasario.api.application.dto.EmpresaResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;

import java.util.List;

public interface EmpresaService {

    void criarEmpresa(EmpresaRequestDto empresaRequestDto) throws RequisicaoInvalidaException, ObjetoNaoEncontradoException;

    List<EmpresaResponseDto> listarEmpresas();

    EmpresaResponseDto buscarEmpresaPorId(String uuid) throws ObjetoNaoEncontradoException;

    void atualizarEmpresa(String uuid, EmpresaRequestDto empresaRequestDto) throws ObjetoNaoEncontradoException, RequisicaoInvalidaException;
}

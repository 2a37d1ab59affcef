/*
 * Contract for group operations: list all groups, update one identified by a UUID string, and
 * create one. Update declares both not-found and invalid-request exceptions, while creation
 * declares only the invalid-request one.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.GrupoRequestDto;
import com.drasario.api.application.dto.GrupoResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;

import java.util.List;

public interface GrupoService {

    List<GrupoResponseDto> findAll();

    void AtualizarGrupo(String uuid, GrupoRequestDto grupoRequestDto) throws ObjetoNaoEncontradoException, RequisicaoInvalidaException;

    void CriarGrupo(GrupoRequestDto grupoRequestDto) throws RequisicaoInvalidaException;
}

/*
 * Creates, lists, fetches and updates company groups. Create and update validate the DTO, resolve
 * the status by uuid and strip the raiz to digits. They reject the raiz if another group already
 * holds it, then save the group with the digits-only raiz, the name and the status. Lookups by id
 * use the uuid.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.GrupoEmpresaRequestDto;
import com.drasario.api.application.dto.GrupoEmpresaResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.GrupoEmpresaService;
import com.drasario.api.domain.model.GrupoEmpresa;
import com.drasario.api.domain.model.Status;
import com.drasario.api.domain.repository.GrupoEmpresaRepository;
import com.drasario.api.domain.repository.StatusRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GrupoEmpresaServiceImpl implements GrupoEmpresaService {

    @Autowired
    private GrupoEmpresaRepository grupoEmpresaRepository;

    @Autowired
    private StatusRepository statusRepository;

    @Override
    public void criarGrupoEmpresa(GrupoEmpresaRequestDto grupoEmpresaRequestDto) throws RequisicaoInvalidaException, ObjetoNaoEncontradoException {
        // All rule messages from validate are reported together, before any repository call.
        List<String> mensagensErro = grupoEmpresaRequestDto.validate();
        if(!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        // statusId has passed validation as non-empty, but it must also match an existing Status.
        Status status = statusRepository.findByUuid(grupoEmpresaRequestDto.getStatusId());
        if(status == null) {
            throw new ObjetoNaoEncontradoException("Status informado não existe.");
        }

        // Valida duplicidade de raiz
        String raizNumero = grupoEmpresaRequestDto.getRaiz().replaceAll("[^\\d]", "");
        // getRaiz is non-null here because validate rejects a missing raiz; e.g. "1234-567" is
        // checked and stored as "1234567".
        GrupoEmpresa grupoExistente = grupoEmpresaRepository.findByRaiz(raizNumero);
        if(grupoExistente != null) {
            throw new RequisicaoInvalidaException(List.of("Raiz já cadastrada."));
        }

        // toModel copies raiz and nome as received; the raiz is then stored in the digits-only
        // form used for the lookup, and the status is set next.
        GrupoEmpresa grupoEmpresa = grupoEmpresaRequestDto.toModel();
        grupoEmpresa.setRaiz(raizNumero);
        grupoEmpresa.setStatus(status);
        
        // Nothing is persisted before this save, so every earlier rejection leaves the database
        // untouched.
        grupoEmpresaRepository.save(grupoEmpresa);
    }

    @Override
    public List<GrupoEmpresaResponseDto> listarGruposEmpresa() {
        // Sorted by nome ascending; having no groups gives an empty list.
        List<GrupoEmpresa> gruposEmpresa = grupoEmpresaRepository.findAllByOrderByNomeAsc();
        return gruposEmpresa.stream()
                .map(GrupoEmpresaResponseDto::new)
                .toList();
    }

    @Override
    public GrupoEmpresaResponseDto buscarGrupoEmpresaPorId(String id) throws ObjetoNaoEncontradoException {
        // The id argument is matched by uuid.
        GrupoEmpresa grupoEmpresa = grupoEmpresaRepository.findByUuid(id);
        if(grupoEmpresa == null) {
            throw new ObjetoNaoEncontradoException("Grupo Empresa não encontrado.");
        }
        return new GrupoEmpresaResponseDto(grupoEmpresa);
    }

    @Override
    public void atualizarGrupoEmpresa(String id, GrupoEmpresaRequestDto grupoEmpresaRequestDto) throws ObjetoNaoEncontradoException, RequisicaoInvalidaException {
        // Existence is checked before validation, so an unknown id is reported even for an invalid
        // body.
        GrupoEmpresa grupoEmpresa = grupoEmpresaRepository.findByUuid(id);
        if(grupoEmpresa == null) {
            throw new ObjetoNaoEncontradoException("Grupo Empresa não encontrado.");
        }

        List<String> mensagensErro = grupoEmpresaRequestDto.validate();
        if(!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        Status status = statusRepository.findByUuid(grupoEmpresaRequestDto.getStatusId());
        if(status == null) {
            throw new ObjetoNaoEncontradoException("Status informado não existe.");
        }

        // Valida duplicidade de raiz (exceto para o próprio grupo)
        String raizNumero = grupoEmpresaRequestDto.getRaiz().replaceAll("[^\\d]", "");
        GrupoEmpresa grupoExistente = grupoEmpresaRepository.findByRaiz(raizNumero);
        // The group being updated may keep its own raiz; only a match with a different id is
        // rejected.
        if(grupoExistente != null && !grupoExistente.getId().equals(grupoEmpresa.getId())) {
            throw new RequisicaoInvalidaException(List.of("Raiz já cadastrada em outro grupo."));
        }

        // The raiz is stored in the digits-only form used for the lookup.
        grupoEmpresa.setRaiz(raizNumero);
        // Name and status are overwritten from the request; nothing else on the group changes.
        grupoEmpresa.setNome(grupoEmpresaRequestDto.getNome());
        grupoEmpresa.setStatus(status);

        grupoEmpresaRepository.save(grupoEmpresa);
    }

}

/*
 * Creates, lists, fetches and updates empresas. Writes follow one order: validate the DTO, then
 * resolve the status and the optional group by uuid, then reject a CNPJ that another empresa
 * already uses. The fields and decoded logo are copied next, the empresa is saved, and then one
 * Endereco is saved per address DTO, each linked to a Cidade looked up by uuid. Updates replace
 * all addresses rather than merging them. Both writes run in a transaction that also rolls back on
 * ObjetoNaoEncontradoException.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.EmpresaRequestDto;
import com.drasario.api.application.dto.EmpresaResponseDto;
import com.drasario.api.application.dto.EnderecoRequestDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.EmpresaService;
import com.drasario.api.domain.model.Cidade;
import com.drasario.api.domain.model.Empresa;
import com.drasario.api.domain.model.Endereco;
import com.drasario.api.domain.model.GrupoEmpresa;
import com.drasario.api.domain.model.Status;
import com.drasario.api.domain.repository.CidadeRepository;
import com.drasario.api.domain.repository.EmpresaRepository;
import com.drasario.api.domain.repository.EnderecoRepository;
import com.drasario.api.domain.repository.GrupoEmpresaRepository;
import com.drasario.api.domain.repository.StatusRepository;

import jakarta.transaction.Transactional;

import java.util.Base64;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EmpresaServiceImpl implements EmpresaService {

    @Autowired
    private EmpresaRepository empresaRepository;

    @Autowired
    private StatusRepository statusRepository;

    @Autowired
    private GrupoEmpresaRepository grupoEmpresaRepository;

    @Autowired
    private EnderecoRepository enderecoRepository;

    @Autowired
    private CidadeRepository cidadeRepository;

    @Override
    @Transactional(rollbackOn = ObjetoNaoEncontradoException.class)
    public void criarEmpresa(EmpresaRequestDto empresaRequestDto) throws RequisicaoInvalidaException, ObjetoNaoEncontradoException {
        // Validation runs before any lookup, so a request with missing fields never reaches the
        // repositories.
        List<String> mensagensErro = empresaRequestDto.validate();
        if(!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        Status status = statusRepository.findByUuid(empresaRequestDto.getStatusId());
        if(status == null) {
            throw new ObjetoNaoEncontradoException("Status informado não existe.");
        }

        GrupoEmpresa grupoEmpresa = grupoEmpresaRepository.findByUuid(empresaRequestDto.getGrupoEmpresaId());
        // Grupo empresa é opcional, não lança exceção se não encontrar

        // Valida duplicidade de CNPJ
        String cnpjNumeros = empresaRequestDto.getCnpj().replaceAll("[^\\d]", "");
        // getCnpj is non-null here because validate rejects a missing CNPJ. Stripping to digits
        // matches the form toModel stores, so "12.345.678/0001-90" is searched as
        // "12345678000190".
        Empresa empresaExistente = empresaRepository.findByCnpj(cnpjNumeros);
        if(empresaExistente != null) {
            throw new RequisicaoInvalidaException(List.of("CNPJ já cadastrado."));
        }

        Empresa empresa = empresaRequestDto.toModel();
        
        // Processa o logo se fornecido
        if(empresaRequestDto.getLogo() != null && !empresaRequestDto.getLogo().isEmpty()) {
            // toModel's decode of a data URL fails and leaves the logo null, so the logo is
            // decoded again here with the prefix stripped; plain Base64 gives the same bytes
            // either way.
            empresa.setLogo(processarLogoBase64(empresaRequestDto.getLogo()));
        }
        
        empresa.setStatus(status);
        if(grupoEmpresa != null) {
            empresa.setGrupoEmpresa(grupoEmpresa);
        }
        
        // The empresa is saved before the addresses, since each Endereco refers to it.
        empresaRepository.save(empresa);

        // Adiciona os endereços se fornecidos
        if(empresaRequestDto.getEnderecos() != null && !empresaRequestDto.getEnderecos().isEmpty()) {
            for(EnderecoRequestDto enderecoDto : empresaRequestDto.getEnderecos()) {
                // A missing cidade on any address throws ObjetoNaoEncontradoException, which
                // rollbackOn covers, so the saved empresa and any earlier addresses are rolled
                // back.
                adicionarEndereco(enderecoDto, empresa);
            }
        }
    }

    @Override
    public List<EmpresaResponseDto> listarEmpresas() {
        // Sorted by razaoSocial ascending in the query; an empty table gives an empty list.
        List<Empresa> empresas = empresaRepository.findAllByOrderByRazaoSocialAsc();
        return empresas.stream()
                .map(EmpresaResponseDto::new)
                .toList();
    }

    @Override
    public EmpresaResponseDto buscarEmpresaPorId(String id) throws ObjetoNaoEncontradoException {
        // The id argument is looked up as a uuid, and no match raises
        // ObjetoNaoEncontradoException.
        Empresa empresa = empresaRepository.findByUuid(id);
        if(empresa == null) {
            throw new ObjetoNaoEncontradoException("Empresa não encontrada.");
        }
        return new EmpresaResponseDto(empresa);
    }

    @Override
    @Transactional(rollbackOn = ObjetoNaoEncontradoException.class)
    public void atualizarEmpresa(String id, EmpresaRequestDto empresaRequestDto) throws ObjetoNaoEncontradoException, RequisicaoInvalidaException {
        // The empresa is looked up first, so an unknown id is reported even when the body is also
        // invalid.
        Empresa empresa = empresaRepository.findByUuid(id);
        if(empresa == null) {
            throw new ObjetoNaoEncontradoException("Empresa não encontrada.");
        }

        List<String> mensagensErro = empresaRequestDto.validate();
        if(!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        Status status = statusRepository.findByUuid(empresaRequestDto.getStatusId());
        if(status == null) {
            throw new ObjetoNaoEncontradoException("Status informado não existe.");
        }

        GrupoEmpresa grupoEmpresa = grupoEmpresaRepository.findByUuid(empresaRequestDto.getGrupoEmpresaId());
        // An absent or unknown grupoEmpresaId leaves the current group unchanged rather than
        // clearing it.
        if (grupoEmpresa != null) {
            empresa.setGrupoEmpresa(grupoEmpresa);
        }
        // Grupo empresa é opcional, não lança exceção se não encontrar

        // Valida duplicidade de CNPJ (exceto para a própria empresa)
        String cnpjNumeros = empresaRequestDto.getCnpj().replaceAll("[^\\d]", "");
        Empresa empresaExistente = empresaRepository.findByCnpj(cnpjNumeros);
        // A match on this same empresa is ignored, so resubmitting its own CNPJ passes.
        if(empresaExistente != null && !empresaExistente.getId().equals(empresa.getId())) {
            throw new RequisicaoInvalidaException(List.of("CNPJ já cadastrado em outra empresa."));
        }

        // Atualiza os dados da empresa
        empresa.setRazaoSocial(empresaRequestDto.getRazaoSocial());
        empresa.setCnpj(cnpjNumeros);
        
        // Processa o logo (se não fornecido, mantém null)
        empresa.setLogo(processarLogoBase64(empresaRequestDto.getLogo()));
        
        empresa.setStatus(status);

        empresaRepository.save(empresa);

        // Remove endereços existentes
        enderecoRepository.deleteByEmpresaId(empresa.getId());

        // Adiciona os novos endereços se fornecidos
        if(empresaRequestDto.getEnderecos() != null && !empresaRequestDto.getEnderecos().isEmpty()) {
            // The addresses were just deleted by empresa id, so the request's list replaces them
            // wholesale; an empty or absent list leaves the empresa with no addresses.
            for(EnderecoRequestDto enderecoDto : empresaRequestDto.getEnderecos()) {
                adicionarEndereco(enderecoDto, empresa);
            }
        }
    }

    // Método auxiliar para adicionar endereço
    private void adicionarEndereco(EnderecoRequestDto enderecoDto, Empresa empresa) throws ObjetoNaoEncontradoException {
        // Each address needs an existing cidade, looked up by uuid.
        Cidade cidade = cidadeRepository.findByUuid(enderecoDto.getCidadeId());
        if(cidade == null) {
            throw new ObjetoNaoEncontradoException("Cidade informada não existe.");
        }

        Endereco endereco = new Endereco();
        endereco.setEndereco(enderecoDto.getEndereco());
        endereco.setNumero(enderecoDto.getNumero());
        endereco.setBairro(enderecoDto.getBairro());
        // The CEP is stored as digits only, e.g. "12345-678" becomes "12345678"; null stays null.
        endereco.setCep(enderecoDto.getCep() != null ? enderecoDto.getCep().replaceAll("[^\\d]", "") : null);
        endereco.setCidade(cidade);
        endereco.setEmpresa(empresa);

        enderecoRepository.save(endereco);
    }

    /**
     * Returns null for null, empty or undecodable input instead of throwing, so a bad logo never
     * fails the request.
     */
    private byte[] processarLogoBase64(String logoBase64) {
        try {
            String base64Data = logoBase64;
            if (logoBase64 == null || logoBase64.isEmpty()) {
                return null;
            }
            if (logoBase64.startsWith("data:")) {
                // Remove o prefixo "data:image/...;base64,"
                int commaIndex = logoBase64.indexOf(',');
                // Everything after the first comma is decoded, e.g. "data:image/png;base64,XYZ"
                // keeps "XYZ". Without a comma the whole string is decoded, its ':' makes the
                // decoder throw, and the result is null.
                if (commaIndex != -1) {
                    base64Data = logoBase64.substring(commaIndex + 1);
                }
            }
            return Base64.getDecoder().decode(base64Data);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

}

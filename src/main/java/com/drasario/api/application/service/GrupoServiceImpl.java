/*
 * Manages groups and the roles linked to them through GrupoRole join rows, with roles identified
 * by UUID. Listing returns all groups sorted by description. Creating and updating both validate
 * the request DTO and save the group. They then pass the group and the request's role UUID list to
 * adicionarRoles, which saves one join row for each role it finds. Updating first deletes the
 * group's existing join rows by internal id, so the request's list replaces the old role set
 * rather than adding to it.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.GrupoRequestDto;
import com.drasario.api.application.dto.GrupoResponseDto;
import com.drasario.api.application.service.exceptions.ObjetoNaoEncontradoException;
import com.drasario.api.application.service.exceptions.RequisicaoInvalidaException;
import com.drasario.api.application.service.interfaces.GrupoService;
import com.drasario.api.domain.model.Grupo;
import com.drasario.api.domain.model.GrupoRole;
import com.drasario.api.domain.model.Role;
import com.drasario.api.domain.repository.GrupoRepository;
import com.drasario.api.domain.repository.GrupoRoleRepository;
import com.drasario.api.domain.repository.RoleRepository;

import jakarta.transaction.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GrupoServiceImpl implements GrupoService{

    @Autowired
    private GrupoRepository grupoRepository;

    @Autowired
    private RoleRepository roleRepository;

    @Autowired
    private GrupoRoleRepository grupoRoleRepository;

    @Override
    public List<GrupoResponseDto> findAll() {
        List<Grupo> grupos = grupoRepository.findAllByOrderByDescricaoAsc();
        return grupos.stream().map(GrupoResponseDto::new).toList();
    }

    @Override
    public void CriarGrupo(GrupoRequestDto grupoRequestDto) throws RequisicaoInvalidaException {

        // The entity is built before validation; if validation fails it is simply discarded and
        // nothing is saved.
        Grupo grupo = grupoRequestDto.toEntity();

        List<String> mensagensErro = grupoRequestDto.validate();
        if (!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        // The group is saved before adicionarRoles so it is already persisted when the join rows
        // that reference it are saved.
        grupoRepository.save(grupo);

        adicionarRoles(grupo, grupoRequestDto.getRoles());
    }

    @Override
    @Transactional
    public void AtualizarGrupo(String grupoId, GrupoRequestDto grupoRequestDto) throws ObjetoNaoEncontradoException, RequisicaoInvalidaException {
        // Buscar o grupo existente pelo UUID
        Grupo grupoExistente = grupoRepository.findByUuid(grupoId);
        // findByUuid returns null for an unknown UUID; the UUID is echoed in the message to
        // identify the failed lookup.
        if (grupoExistente == null) {
            throw new ObjetoNaoEncontradoException("Grupo não encontrado com o UUID: " + grupoId);
        }

        // Validação do corpo da requisição
        List<String> mensagensErro = grupoRequestDto.validate();
        if (!mensagensErro.isEmpty()) {
            throw new RequisicaoInvalidaException(mensagensErro);
        }

        // Atualizar propriedades do grupo
        grupoExistente.setDescricao(grupoRequestDto.getDescricao());
        grupoRepository.save(grupoExistente);

        // Atualizar roles
        grupoRoleRepository.deleteByGrupoId(grupoExistente.getId());
        adicionarRoles(grupoExistente, grupoRequestDto.getRoles());
    }

    /**
     * roles must be non-null, since the loop iterates it directly. Unknown UUIDs are skipped
     * without error, and a UUID listed twice produces two join rows.
     */
    private void adicionarRoles(Grupo grupo, List<String> roles){
        for (String role : roles) {
            Role roleEntity = roleRepository.findByUuid(role);
            if (roleEntity != null) {
                GrupoRole grupoRole = new GrupoRole();
                grupoRole.setGrupo(grupo);
                grupoRole.setRole(roleEntity);
                // Adding the link to the group's own collection keeps the in-memory entity in step
                // with the rows saved.
                grupo.getGrupoRoles().add(grupoRole);

                grupoRoleRepository.save(grupoRole);
            }
        }
    }
}

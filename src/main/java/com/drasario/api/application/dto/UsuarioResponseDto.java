/*
 * Builds the outward view of a Usuario. It copies the uuid as id and the personal fields, then
 * adds the status and the groups reached through the user's UsuarioGrupo links, each group
 * carrying its own roles. The password hash is never read.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Usuario;

import java.time.LocalDate;
import java.util.List;

/**
 * Never carries the senha.
 */
public class UsuarioResponseDto {

    private String id;
    private String nome;
    private String email;
    private String cargo;
    private String cpf;
    private LocalDate dataNascimento;
    private StatusResponseDto status;
    private List<GrupoResponseDto> grupos;

    public UsuarioResponseDto(Usuario usuario) {
        this.id = usuario.getUuid();
        this.nome = usuario.getNome();
        this.email = usuario.getEmail();
        this.cargo = usuario.getCargo();
        this.cpf = usuario.getCpf();
        this.dataNascimento = usuario.getDataNascimento();
        // Usuario's id_status column is required, so the status is mapped without a null check.
        this.status = new StatusResponseDto(usuario.getStatus());
        // Each UsuarioGrupo link yields one GrupoResponseDto. The order follows the link
        // collection's iteration, which Usuario does not sort.
        this.grupos = usuario.getUsuarioGrupos()
                             .stream()
                             .map(ug -> new GrupoResponseDto(ug.getGrupo()))
                             .toList();
    }

    public String getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public String getEmail() {
        return email;
    }

    public String getCargo() {
        return cargo;
    }

    public String getCpf() {
        return cpf;
    }

    public LocalDate getDataNascimento() {
        return dataNascimento;
    }

    public StatusResponseDto getStatus() {
        return status;
    }

    public List<GrupoResponseDto> getGrupos() {
        return grupos;
    }
}

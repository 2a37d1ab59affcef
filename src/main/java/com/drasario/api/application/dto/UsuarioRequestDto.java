/*
 * Receives the fields of a user to create or update. toModel turns them into a Usuario, and
 * validate lists every rule the values break. toModel copies the values without any checks, so
 * only validate rejects a missing name, email, cpf or status, or a password that fails the
 * password rules.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Usuario;
import com.drasario.api.shared.util.SenhaUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body for creating or updating a Usuario; statusId and grupos hold uuids.
 */
public class UsuarioRequestDto {

    private String nome;
    private String email;
    private String senha;
    private String cargo;
    private String cpf;
    private LocalDate dataNascimento;
    private String statusId;
    /**
     * Group uuids. validate never looks at them, so a null or empty list passes.
     */
    private List<String> grupos;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public LocalDate getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(LocalDate dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public List<String> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<String> grupos) {
        this.grupos = grupos;
    }

    /**
     * The senha is copied in plain text; the service encodes it. Status and groups are resolved by
     * the service from their ids.
     */
    public Usuario toModel() {
        // Only the scalar fields are copied. id and uuid stay unset, and BaseEntity assigns the
        // uuid when the entity is first persisted.
        Usuario usuario = new Usuario();
        usuario.setNome(this.nome);
        usuario.setEmail(this.email);
        usuario.setSenha(this.senha);
        usuario.setCargo(this.cargo);
        usuario.setCpf(this.cpf);
        usuario.setDataNascimento(this.dataNascimento);
        return usuario;
    }

    /**
     * Returns all messages at once; an empty list means valid.
     */
    public List<String> validate() {
        // Messages accumulate instead of stopping at the first one. For example, a body with only
        // a valid senha returns four messages: nome, email, CPF and status.
        List<String> mensagensErro = new ArrayList<>();

        // isEmpty accepts whitespace, so a value of "  " counts as present.
        if (this.nome == null || this.nome.isEmpty()) {
            mensagensErro.add("Nome é obrigatório");
        }

        if (this.email == null || this.email.isEmpty()) {
            mensagensErro.add("Email é obrigatório");
        }

        // The check itself is in SenhaUtil.isValid. This fixed message is the only text the caller
        // sees when it fails.
        if (!SenhaUtil.isValid(this.senha)) {
            mensagensErro.add("A senha deve ter no mínimo 6 caracteres, incluindo ao menos uma letra maiúscula, uma letra minúscula, um número e um caractere especial.");
        }

        // Only presence is checked. The cpf's format is not, although the Usuario column holds at
        // most 14 characters and must be unique.
        if (this.cpf == null || this.cpf.isEmpty()) {
            mensagensErro.add("CPF é obrigatório");
        }

        // Only a non-empty id is required here. Turning it into a Status happens outside this
        // class.
        if (this.statusId == null || this.statusId.isEmpty()) {
            mensagensErro.add("Status é obrigatório");
        }

        // cargo and dataNascimento are optional and never produce a message.
        return mensagensErro;
    }
}

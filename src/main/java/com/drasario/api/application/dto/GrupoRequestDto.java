/*
 * Holds the description and role uuids sent for a Grupo, checks them with validate, and builds an
 * entity that carries only the description.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Grupo;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for creating or updating a Grupo; roles holds role uuids.
 */
public class GrupoRequestDto {

    private String descricao;
    private List<String> roles;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    /**
     * Copies the descricao only; the service links the roles.
     */
    public Grupo toEntity() {
        Grupo grupo = new Grupo();
        grupo.setDescricao(this.descricao);
        return grupo;
    }

    public List<String> validate() {
        List<String> mensagensErro = new ArrayList<>();

        // The length check runs only when the description is present, so a 51-character value
        // yields just the length message.
        if (this.descricao == null || this.descricao.isEmpty()) {
            mensagensErro.add("Descrição é obrigatória");
        } else if (this.descricao.length() > 50) {
            mensagensErro.add("Descrição deve conter no máximo 50 caracteres");
        }

        // An empty list passes; only a missing roles field is rejected.
        if (this.roles == null) {
            mensagensErro.add("Roles são obrigatórias");
        }

        // An empty list means the request is valid.
        return mensagensErro;
    }
}

/*
 * Read-only response for a role holding its uuid as id and its description. GrupoResponseDto
 * builds one for each linked role.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Role;

public class RolesResponseDto {

    private String id;
    private String descricao;

    public RolesResponseDto(Role role) {
        this.id = role.getUuid();
        this.descricao = role.getDescricao();
    }

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }
}

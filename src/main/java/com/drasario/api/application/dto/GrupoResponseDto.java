/*
 * Presents a Grupo with its uuid, its description and the roles reached through its group–role
 * links, each role shown as a RolesResponseDto.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Grupo;

import java.util.List;

public class GrupoResponseDto {

    private String id;
    private String descricao;
    private List<RolesResponseDto> roles;

    public GrupoResponseDto(Grupo grupo) {
        this.id = grupo.getUuid();
        this.descricao = grupo.getDescricao();
        // Each link element yields exactly one entry, so a role linked twice appears twice. The
        // resulting list is unmodifiable.
        this.roles = grupo.getGrupoRoles()
                          .stream()
                          .map(gr -> new RolesResponseDto(gr.getRole()))
                          .toList();
    }

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<RolesResponseDto> getRoles() {
        return roles;
    }
}

/*
 * Token-claim view of a Grupo: its description plus one RoleTokenResponseDto per GrupoRole link,
 * placed in the JWT permissions claim by the auth service.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Grupo;

import java.util.Collection;
import java.util.List;

public class GrupoTokenResponseDto {

    private String descricao;
    private Collection<RoleTokenResponseDto> roles;

    public GrupoTokenResponseDto() {
        // The empty list keeps roles non-null, so callers can stream it without a null check.
        this.roles = List.of();
    }

    public GrupoTokenResponseDto(Grupo grupo) {
        this.descricao = grupo.getDescricao();
        // Stream.toList yields an unmodifiable list in link order.
        this.roles = grupo.getGrupoRoles()
                          .stream()
                          .map(gr -> new RoleTokenResponseDto(gr.getRole()))
                          .toList();
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Collection<RoleTokenResponseDto> getRoles() {
        return roles;
    }

    public void setRoles(Collection<RoleTokenResponseDto> roles) {
        this.roles = roles;
    }
}

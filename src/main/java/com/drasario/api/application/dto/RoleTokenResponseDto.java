/*
 * Token-claim view of a Role: its description, a permission DTO and one RotaTokenResponseDto per
 * RoleRota link, all built eagerly from the entity and nested under each group in the JWT
 * permissions claim.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Role;

import java.util.Collection;
import java.util.List;

public class RoleTokenResponseDto {

    private String descricao;
    private PermissaoTokenResponseDto permissao;
    private Collection<RotaTokenResponseDto> rotas;

    /**
     * The defaults give an empty route list and an empty permission object instead of nulls.
     */
    public RoleTokenResponseDto() {
        this.rotas = List.of();
        this.permissao = new PermissaoTokenResponseDto();
    }

    public RoleTokenResponseDto(Role role) {
        // This description also feeds the roles claim and the ROLE_ authorities built in the auth
        // service.
        this.descricao = role.getDescricao();
        this.permissao = new PermissaoTokenResponseDto(role.getPermissao());
        this.rotas = role.getRoleRotas()
                         .stream()
                         .map(rr -> new RotaTokenResponseDto(rr.getRota()))
                         .toList();
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public PermissaoTokenResponseDto getPermissao() {
        return permissao;
    }

    public void setPermissao(PermissaoTokenResponseDto permissao) {
        this.permissao = permissao;
    }

    public Collection<RotaTokenResponseDto> getRotas() {
        return rotas;
    }

    public void setRotas(Collection<RotaTokenResponseDto> rotas) {
        this.rotas = rotas;
    }
}

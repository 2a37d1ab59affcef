/*
 * Carries only a permission's description, either copied from a Permissao or set later on an empty
 * instance.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Permissao;

/**
 * Token payload for a role's permission.
 */
public class PermissaoTokenResponseDto {

    private String descricao;

    /**
     * Gives an empty instance whose descricao stays null until the setter is called.
     */
    public PermissaoTokenResponseDto() {
    }

    public PermissaoTokenResponseDto(Permissao permissao) {
        this.descricao = permissao.getDescricao();
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

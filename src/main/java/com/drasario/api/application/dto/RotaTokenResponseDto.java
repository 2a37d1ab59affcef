/*
 * Wraps only a route's description. The value is copied from a Rota on construction and can be
 * replaced later through the setter.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Rota;

/**
 * Token payload for one route a role reaches.
 */
public class RotaTokenResponseDto {

    private String descricao;

    public RotaTokenResponseDto(Rota rota) {
        this.descricao = rota.getDescricao();
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

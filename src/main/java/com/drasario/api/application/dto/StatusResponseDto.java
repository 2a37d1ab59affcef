/*
 * Read-only response for a status exposing its uuid as id and its description. Company,
 * company-group and user responses all nest it.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Status;

public class StatusResponseDto {

    private String id;
    private String descricao;

    public StatusResponseDto(Status status) {
        this.id = status.getUuid();
        this.descricao = status.getDescricao();
    }

    public String getId() {
        return id;
    }

    public String getDescricao() {
        return descricao;
    }
}

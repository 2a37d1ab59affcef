/*
 * Flattens a Cidade into a read-only response holding its uuid as id, its name and a nested
 * response for its state.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Cidade;

public class CidadeResponseDto {

    private String id;
    private String cidade;
    private EstadoResponseDto estado;

    /**
     * The state is mapped eagerly. Cidade's id_estado column is not nullable, so a stored city
     * always has a state to nest.
     */
    public CidadeResponseDto(Cidade cidade) {
        this.id = cidade.getUuid();
        this.cidade = cidade.getCidade();
        this.estado = new EstadoResponseDto(cidade.getEstado());
    }

    public String getId() {
        return id;
    }

    public String getCidade() {
        return cidade;
    }

    public EstadoResponseDto getEstado() {
        return estado;
    }
}

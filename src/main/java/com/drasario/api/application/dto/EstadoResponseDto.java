/*
 * Read-only response for a state holding its uuid as id, its two-letter sigla and its name, all
 * copied once in the constructor.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Estado;

public class EstadoResponseDto {

    private String id;
    private String sigla;
    private String nome;

    public EstadoResponseDto(Estado estado) {
        this.id = estado.getUuid();
        this.sigla = estado.getSigla();
        this.nome = estado.getNome();
    }

    public String getId() {
        return id;
    }

    public String getSigla() {
        return sigla;
    }

    public String getNome() {
        return nome;
    }
}

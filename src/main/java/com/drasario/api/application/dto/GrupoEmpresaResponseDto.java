/*
 * Maps a GrupoEmpresa to a read-only response with its uuid as id, its root code, its name and its
 * status. EmpresaResponseDto builds one when a company has a group.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.GrupoEmpresa;

public class GrupoEmpresaResponseDto {

    private String id;
    private String raiz;
    private String nome;
    private StatusResponseDto status;

    public GrupoEmpresaResponseDto(GrupoEmpresa grupoEmpresa) {
        this.id = grupoEmpresa.getUuid();
        this.raiz = grupoEmpresa.getRaiz();
        this.nome = grupoEmpresa.getNome();
        // The entity's id_status column is required, so the status is mapped without a null check.
        this.status = new StatusResponseDto(grupoEmpresa.getStatus());
    }

    public String getId() {
        return id;
    }

    public String getRaiz() {
        return raiz;
    }

    public String getNome() {
        return nome;
    }

    public StatusResponseDto getStatus() {
        return status;
    }
}

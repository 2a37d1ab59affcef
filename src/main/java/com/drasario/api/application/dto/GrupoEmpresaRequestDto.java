/*
 * Request body for creating or updating a company group. validate returns every failed rule as a
 * message, and toModel copies only raiz and nome. The service resolves the status from statusId.
 * An empty list from validate means the request is valid.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.GrupoEmpresa;

import java.util.ArrayList;
import java.util.List;

public class GrupoEmpresaRequestDto {

    private String raiz;
    private String nome;
    private String statusId;

    public GrupoEmpresaRequestDto() {
    }

    public String getRaiz() {
        return raiz;
    }

    public void setRaiz(String raiz) {
        this.raiz = raiz;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public GrupoEmpresa toModel() {
        GrupoEmpresa grupoEmpresa = new GrupoEmpresa();
        grupoEmpresa.setRaiz(this.raiz);
        grupoEmpresa.setNome(this.nome);
        return grupoEmpresa;
    }

    public List<String> validate() {
        List<String> mensagensErro = new ArrayList<>();

        if (this.raiz == null || this.raiz.isEmpty()) {
            mensagensErro.add("Raiz é obrigatória");
        } else if (this.raiz.length() != 8) {
            mensagensErro.add("Raiz deve conter 8 caracteres");
        }

        if (this.nome == null || this.nome.isEmpty()) {
            mensagensErro.add("Nome é obrigatório");
        }

        if (this.statusId == null || this.statusId.isEmpty()) {
            mensagensErro.add("Status é obrigatório");
        }

        return mensagensErro;
    }
}

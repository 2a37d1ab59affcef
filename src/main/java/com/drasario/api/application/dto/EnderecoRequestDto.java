/*
 * Carries the street, number, district, postal code and city reference of one address as plain
 * strings set one by one. Nothing here checks format or length, so limits such as the
 * eight-character cep column of Endereco are only met later, at the database.
 */
package com.drasario.api.application.dto;

/**
 * One address of an EmpresaRequestDto; cidadeId is the city's uuid.
 */
public class EnderecoRequestDto {

    private String endereco;
    private String numero;
    private String bairro;
    private String cep;
    private String cidadeId;

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getCidadeId() {
        return cidadeId;
    }

    public void setCidadeId(String cidadeId) {
        this.cidadeId = cidadeId;
    }
}

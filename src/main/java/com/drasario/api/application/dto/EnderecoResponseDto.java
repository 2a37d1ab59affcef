/*
 * Copies an Endereco's uuid and text fields into a read-only response and nests its city. The city
 * in turn nests its state, so one address carries both city and state details.
 */
package com.drasario.api.application.dto;

import com.drasario.api.domain.model.Endereco;

public class EnderecoResponseDto {

    private String id;
    private String endereco;
    private String numero;
    private String bairro;
    private String cep;
    private CidadeResponseDto cidade;

    public EnderecoResponseDto(Endereco endereco) {
        this.id = endereco.getUuid();
        this.endereco = endereco.getEndereco();
        this.numero = endereco.getNumero();
        this.bairro = endereco.getBairro();
        this.cep = endereco.getCep();
        // Endereco's id_cidade column is not nullable, so every stored address has a city to map
        // here.
        this.cidade = new CidadeResponseDto(endereco.getCidade());
    }

    public String getId() {
        return id;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getNumero() {
        return numero;
    }

    public String getBairro() {
        return bairro;
    }

    public String getCep() {
        return cep;
    }

    public CidadeResponseDto getCidade() {
        return cidade;
    }
}

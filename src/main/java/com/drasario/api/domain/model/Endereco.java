/*
 * JPA entity for one address in tb_endereco: free-text street, number and district, an
 * eight-character cep, and required links to a city and to the owning company. It holds the
 * foreign key of the company–address relation.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

@Entity
@Table(name = "tb_endereco")
public class Endereco extends BaseEntity {

    @Column(length = 150)
    private String endereco;

    @Column(length = 20)
    private String numero;

    @Column(length = 100)
    private String bairro;

    /**
     * Digits only.
     */
    @Column(length = 8)
    private String cep;

    @ManyToOne
    @JoinColumn(name = "id_cidade", nullable = false)
    private Cidade cidade;

    /**
     * Owning side of Empresa.enderecos. JPA writes this field to id_empresa, and because the
     * column is not nullable it must be set before saving.
     */
    @ManyToOne
    @JoinColumn(name = "id_empresa", nullable = false)
    private Empresa empresa;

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

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    /**
     * There is no getter, so the address response cannot nest its company.
     */
    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}

/*
 * JPA entity for a company group in tb_grupo_empresa. Each group has a unique root code, a name
 * and a required status, and companies may reference it.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

@Entity
@Table(name = "tb_grupo_empresa")
public class GrupoEmpresa extends BaseEntity {

    /**
     * At most eight characters and unique, so inserting a second group with the same raiz fails at
     * the database constraint.
     */
    @Column(length = 8, nullable = false, unique = true)
    private String raiz;

    @Column(length = 100, nullable = false)
    private String nome;

    @ManyToOne
    @JoinColumn(name = "id_status", nullable = false)
    private Status status;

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

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}

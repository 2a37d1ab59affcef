/*
 * Read-only JPA entity for a city in tb_cidade. Each row points to its Estado through id_estado.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

@Entity
@Table(name = "tb_cidade")
public class Cidade extends BaseEntity {

    /**
     * The city's name.
     */
    @Column(length = 100, nullable = false)
    private String cidade;

    /**
     * Required reference: every city belongs to exactly one state.
     */
    @ManyToOne
    @JoinColumn(name = "id_estado", nullable = false)
    private Estado estado;

    public String getCidade() {
        return cidade;
    }

    public Estado getEstado() {
        return estado;
    }
}

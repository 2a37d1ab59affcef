/*
 * Read-only JPA entity for a state in tb_estado, with a required two-character sigla and a name of
 * up to 50 characters. Cities point to it.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "tb_estado")
public class Estado extends BaseEntity {

    @Column(length = 2, nullable = false)
    private String sigla;

    @Column(length = 50, nullable = false)
    private String nome;

    public String getSigla() {
        return sigla;
    }

    public String getNome() {
        return nome;
    }
}

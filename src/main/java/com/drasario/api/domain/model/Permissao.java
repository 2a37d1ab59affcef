/*
 * JPA entity for a permission in tb_permissao holding only a required description of up to 50
 * characters.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;

@Entity
@Table(name = "tb_permissao")
public class Permissao extends BaseEntity {

    @Column(length = 50, nullable = false)
    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

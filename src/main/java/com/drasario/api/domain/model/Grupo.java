/*
 * JPA entity for a group stored in tb_grupo, with a required description of at most 50 characters.
 * It is the inverse side of two links. UsuarioGrupo rows tie users to it and GrupoRole rows tie
 * roles to it, both mapped by the field named grupo on those entities.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.Collection;
import java.util.HashSet;

@Entity
@Table(name = "tb_grupo")
public class Grupo extends BaseEntity {

    @Column(length = 50, nullable = false)
    private String descricao;

    /**
     * Both collections start as empty sets and are mapped by the other side. Adding to them alone
     * writes no join row; the grupo field of the UsuarioGrupo or GrupoRole does that.
     */
    @OneToMany(mappedBy = "grupo")
    private Collection<UsuarioGrupo> usuarioGrupos = new HashSet<>();

    @OneToMany(mappedBy = "grupo")
    private Collection<GrupoRole> grupoRoles = new HashSet<>();

    public Collection<GrupoRole> getGrupoRoles() {
        return grupoRoles;
    }

    public void setGrupoRoles(Collection<GrupoRole> grupoRoles) {
        this.grupoRoles = grupoRoles;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Collection<UsuarioGrupo> getUsuarioGrupos() {
        return usuarioGrupos;
    }

    public void setUsuarioGrupos(Collection<UsuarioGrupo> usuarioGrupos) {
        this.usuarioGrupos = usuarioGrupos;
    }
}

/*
 * JPA entity for a role in tb_role, with a required description of up to 50 characters and a
 * required Permissao. A role sits between groups and routes: GrupoRole rows attach it to groups,
 * and RoleRota rows attach it to routes. Both collections are inverse sides mapped by the role
 * field of those join entities, and they start as empty sets.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;

import java.util.Collection;
import java.util.HashSet;

@Entity
@Table(name = "tb_role")
public class Role extends BaseEntity{

    @Column(length = 50, nullable = false)
    private String descricao;

    /**
     * The nullable = false join column on id_permissao means a role cannot be stored without a
     * Permissao.
     */
    @ManyToOne
    @JoinColumn(name = "id_permissao", nullable = false)
    private Permissao permissao;

    @OneToMany(mappedBy = "role")
    private Collection<GrupoRole> grupoRoles = new HashSet<>();

    @OneToMany(mappedBy = "role")
    private Collection<RoleRota> roleRotas = new HashSet<>();

    public Collection<RoleRota> getRoleRotas() {
        return roleRotas;
    }

    public void setRoleRotas(Collection<RoleRota> roleRotas) {
        this.roleRotas = roleRotas;
    }

    public Collection<GrupoRole> getGrupoRoles() {
        return grupoRoles;
    }

    public void setGrupoRoles(Collection<GrupoRole> grupoRoles) {
        this.grupoRoles = grupoRoles;
    }

    public Permissao getPermissao() {
        return permissao;
    }

    public void setPermissao(Permissao permissao) {
        this.permissao = permissao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}

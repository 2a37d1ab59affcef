/*
 * JPA entity for tb_role_rota, a join row linking one Role to one Rota through the required
 * foreign keys id_role and id_rota. It owns the link that Role.roleRotas only maps back to, so the
 * row is written through these fields.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

@Entity
@Table(name = "tb_role_rota")
public class RoleRota extends BaseEntity{

    @ManyToOne
    @JoinColumn(name = "id_role", nullable = false)
    private Role role;

    @ManyToOne
    @JoinColumn(name = "id_rota", nullable = false)
    private Rota rota;

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Rota getRota() {
        return rota;
    }

    public void setRota(Rota rota) {
        this.rota = rota;
    }
}

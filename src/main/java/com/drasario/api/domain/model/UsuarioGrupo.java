/*
 * JPA entity for one membership row in tb_usuario_grupo that links a user to a group. Both links
 * are required, and Usuario.usuarioGrupos is the inverse view over these rows.
 */
package com.drasario.api.domain.model;

import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

/**
 * Join entity between Usuario and Grupo; it owns both foreign keys.
 */
@Entity
@Table(name = "tb_usuario_grupo")
public class UsuarioGrupo extends BaseEntity {

    /**
     * Owning side of Usuario.usuarioGrupos. JPA writes this field to id_usuario.
     */
    @ManyToOne
    @JoinColumn(name = "id_usuario", nullable = false)
    private Usuario usuario;

    @ManyToOne
    @JoinColumn(name = "id_grupo", nullable = false)
    private Grupo grupo;

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Grupo getGrupo() {
        return grupo;
    }

    public void setGrupo(Grupo grupo) {
        this.grupo = grupo;
    }
}

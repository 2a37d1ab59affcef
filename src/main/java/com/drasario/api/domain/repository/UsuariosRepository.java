/*
 * Spring Data repository for users: single lookups by email, CPF or UUID, each returning null when
 * nothing matches, and all users sorted by nome.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Usuario;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Repositório para gerenciamento da entidade Usuario.
 *
 */
public interface UsuariosRepository extends JpaRepository<Usuario, Long> {

    Usuario findByEmail(String email);

    Usuario findByCpf(String cpf);

    Usuario findByUuid(String uuid);

    List<Usuario> findAllByOrderByNomeAsc();
}

/*
 * Spring Data repository for roles: lookup by UUID, returning null when absent, and all roles
 * sorted by descricao.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Role;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RoleRepository extends JpaRepository<Role, Long> {
    Role findByUuid(String uuid);

    List<Role> findAllByOrderByDescricaoAsc();
}

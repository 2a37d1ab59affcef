package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.RolesResponseDto;

import java.util.List;

/**
 * Read-only service: it exposes listing only.
 */
public interface RoleService {

    /**
     * Retorna a lista de roles.
     *
     * @return lista de RolesResponseDto
     */
    List<RolesResponseDto> listarRoles();
}

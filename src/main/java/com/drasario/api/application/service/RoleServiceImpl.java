/*
 * Lists every role sorted ascending by description and maps each one to a RolesResponseDto.
 */
package com.drasario.api.application.service;

import com.drasario.api.application.dto.RolesResponseDto;
import com.drasario.api.application.service.interfaces.RoleService;
import com.drasario.api.domain.model.Role;
import com.drasario.api.domain.repository.RoleRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RoleServiceImpl implements RoleService {
    @Autowired
    private RoleRepository roleRepository;


    @Override
    public List<RolesResponseDto> listarRoles() {
        // The sorting comes from the derived query name, so no sorting happens in Java.
        List<Role> roles = roleRepository.findAllByOrderByDescricaoAsc();
        return roles.stream().map(RolesResponseDto::new).toList();
    }

}

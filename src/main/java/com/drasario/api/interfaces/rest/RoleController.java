/*
 * Lists roles under /roles through RoleService, with no @PreAuthorize check declared.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.RolesResponseDto;
import com.drasario.api.application.service.interfaces.RoleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/roles")
public class RoleController {

	@Autowired
	private RoleService roleService;

	@GetMapping
	public List<RolesResponseDto> listarRoles() {
		// The list is returned directly rather than in a ResponseEntity, so Spring serializes it
		// with status 200.
		return roleService.listarRoles();
	}
	
}

/*
 * Read-only lookups of Estado and Cidade lists under /localidades, each returning the service
 * result with 200. None of the three methods carries a @PreAuthorize check, unlike the
 * write-capable controllers.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.CidadeResponseDto;
import com.drasario.api.application.dto.EstadoResponseDto;
import com.drasario.api.application.service.interfaces.LocalidadeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/localidades")
public class LocalidadeController {

	@Autowired
	private LocalidadeService localidadeService;

	@GetMapping("/estados")
	public ResponseEntity<List<EstadoResponseDto>> listarEstados() {
		return ResponseEntity.ok(localidadeService.listarEstados());
	}

	@GetMapping("/cidades")
	public ResponseEntity<List<CidadeResponseDto>> listarCidades() {
		return ResponseEntity.ok(localidadeService.listarCidades());
	}

	@GetMapping("/estados/{estadoId}/cidades")
	public ResponseEntity<List<CidadeResponseDto>> listarCidadesPorEstado(@PathVariable("estadoId") String estadoId) {
		// The estadoId segment is handed to the service as a plain string, without parsing or
		// checks in this method.
		return ResponseEntity.ok(localidadeService.listarCidadesPorEstado(estadoId));
	}

}

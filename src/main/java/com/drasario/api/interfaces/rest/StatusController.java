/*
 * Exposes a single GET /status that returns the StatusService list with 200. No @PreAuthorize
 * check is declared.
 */
package com.drasario.api.interfaces.rest;

import com.drasario.api.application.dto.StatusResponseDto;
import com.drasario.api.application.service.interfaces.StatusService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/status")
public class StatusController {

    @Autowired
    private StatusService statusService;

    @GetMapping
    public ResponseEntity<List<StatusResponseDto>> listarStatus() {
        // An empty list from the service is still returned as 200, with an empty JSON array as the
        // body.
        List<StatusResponseDto> statuses = statusService.listarStatus();
        return ResponseEntity.ok(statuses);
    }
}

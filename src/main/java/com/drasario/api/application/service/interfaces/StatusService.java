/*
 * Read-only contract that lists statuses as response DTOs.
 */
package com.drasario.api.application.service.interfaces;

import com.drasario.api.application.dto.StatusResponseDto;

import java.util.List;

public interface StatusService {
    List<StatusResponseDto> listarStatus();
}

/*
 * Spring Data repository for statuses, adding only a lookup by UUID that returns null when none
 * matches.
 */
package com.drasario.api.domain.repository;

import com.drasario.api.domain.model.Status;

import org.springframework.data.jpa.repository.JpaRepository;

public interface StatusRepository extends JpaRepository<Status, Long> {

    Status findByUuid(String uuid);
}

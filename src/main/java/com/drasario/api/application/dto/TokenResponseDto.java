/*
 * Immutable login reply that pairs the user's email with the token string returned for it.
 */
package com.drasario.api.application.dto;

public class TokenResponseDto {

    private String email;
    private String token;

    public TokenResponseDto(String email, String token) {
        this.email = email;
        this.token = token;
    }

    public String getEmail() {
        return email;
    }

    public String getToken() {
        return token;
    }
}

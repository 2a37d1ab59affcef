package com.drasario.api.infrastructure.config;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Map;

import javax.crypto.SecretKey;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Signs HS256 tokens; secret (at least 32 bytes) and lifetime in milliseconds come from
 * jwt.secret and jwt.expiration.
 */
@Component
public class JWTConfig {

    @Value("${jwt.secret}")
    private String secret;

    @Value("${jwt.expiration}")
    private long expiration;

    public String generateToken(String subject, Map<String, Object> claims) {
        Date agora = new Date();
        return Jwts.builder()
                   .claims(claims)
                   .subject(subject)
                   .issuedAt(agora)
                   .expiration(new Date(agora.getTime() + expiration))
                   .signWith(chave(), Jwts.SIG.HS256)
                   .compact();
    }

    /**
     * Checks signature and expiry; throws a JwtException (or IllegalArgumentException for an empty
     * token) when either fails.
     */
    public Claims validarToken(String token) {
        return Jwts.parser()
                   .verifyWith(chave())
                   .build()
                   .parseSignedClaims(token)
                   .getPayload();
    }

    private SecretKey chave() {
        return Keys.hmacShaKeyFor(secret.getBytes(StandardCharsets.UTF_8));
    }
}

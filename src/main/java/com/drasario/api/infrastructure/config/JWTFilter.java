/*
 * Servlet filter run once per request that turns a bearer JWT into Spring Security authentication.
 * It leaves the signature and expiry checks to JWTConfig.validarToken, and it always passes the
 * request down the chain.
 */
package com.drasario.api.infrastructure.config;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.List;

import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Reads "Authorization: Bearer <token>" and authenticates the request as the token's subject (the
 * email), with "ROLE_" + each name in its "roles" claim. A missing or invalid token leaves the
 * request anonymous, so protected routes answer 401.
 */
public class JWTFilter extends OncePerRequestFilter {

    private final JWTConfig jwtConfig;

    public JWTFilter(JWTConfig jwtConfig) {
        this.jwtConfig = jwtConfig;
    }

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String header = request.getHeader("Authorization");
        // The match is case-sensitive and needs the space, so "bearer abc" or a bare "Bearer" is
        // ignored.
        if (header != null && header.startsWith("Bearer ")) {
            try {
                // Seven characters skip the "Bearer " prefix, e.g. "Bearer abc" leaves "abc".
                Claims claims = jwtConfig.validarToken(header.substring(7));
                List<?> roles = claims.get("roles", List.class);
                // Each claim element becomes text by string concatenation, e.g. "ADMIN" becomes
                // the authority "ROLE_ADMIN".
                List<SimpleGrantedAuthority> authorities = roles.stream()
                                                                .map(role -> new SimpleGrantedAuthority("ROLE_" + role))
                                                                .toList();
                // No credentials are kept. The principal is the subject string, not a Usuario.
                SecurityContextHolder.getContext().setAuthentication(
                        new UsernamePasswordAuthenticationToken(claims.getSubject(), null, authorities));
            } catch (JwtException | IllegalArgumentException e) {
                // Clearing drops any authentication already set for this thread, so a rejected
                // token never keeps earlier state.
                SecurityContextHolder.clearContext();
            }
        }
        // Runs whether or not a token was accepted. Later access rules decide what an anonymous
        // request may reach.
        filterChain.doFilter(request, response);
    }
}

/*
 * Configures Spring Security for requests that carry a token: a filter chain with no HTTP session,
 * a BCrypt password encoder, and an authentication manager that checks credentials through the
 * UserDetailsService. A JWTFilter built from the injected JWTConfig runs before the
 * username/password filter. A request that reaches a protected URL without authentication gets a
 * bare 401. Method security is switched on, so method annotations are enforced once the URL rules
 * pass.
 */
package com.drasario.api.infrastructure.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.dao.DaoAuthenticationProvider;
import org.springframework.security.config.annotation.method.configuration.EnableMethodSecurity;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.HttpStatusEntryPoint;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;

/**
 * Stateless JWT security: only login and password recovery are open; the controllers'
 * @PreAuthorize checks the roles.
 */
@Configuration
@EnableMethodSecurity
public class SecurityConfig {

    /**
     * Injected by Spring before the chain bean is built; its only use here is being handed to the
     * JWTFilter constructor.
     */
    @Autowired
    private JWTConfig jwtConfig;

    @Bean
    public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
        // CSRF protection is off because no session is kept. Rules match in order, so the two POST
        // paths must stay ahead of anyRequest, and a GET to either path still needs
        // authentication.
        return http.csrf(csrf -> csrf.disable())
                   .sessionManagement(session -> session.sessionCreationPolicy(SessionCreationPolicy.STATELESS))
                   .authorizeHttpRequests(auth -> auth
                           .requestMatchers(HttpMethod.POST, "/auth/login", "/usuarios/recuperar-senha").permitAll()
                           .anyRequest().authenticated())
                   .exceptionHandling(ex -> ex.authenticationEntryPoint(new HttpStatusEntryPoint(HttpStatus.UNAUTHORIZED)))
                   .addFilterBefore(new JWTFilter(jwtConfig), UsernamePasswordAuthenticationFilter.class)
                   .build();
    }

    @Bean
    public PasswordEncoder passwordEncoder() {
        // BCrypt salts each hash, so stored passwords are compared with matches, never by string
        // equality.
        return new BCryptPasswordEncoder();
    }

    /**
     * Checks email and senha through the UserDetailsService (UsuariosServiceImpl).
     */
    @Bean
    public AuthenticationManager authenticationManager(UserDetailsService userDetailsService, PasswordEncoder passwordEncoder) {
        DaoAuthenticationProvider provider = new DaoAuthenticationProvider(userDetailsService);
        // The provider checks the submitted password against the loaded user's stored hash with
        // this encoder, so stored passwords must be hashes from this encoder.
        provider.setPasswordEncoder(passwordEncoder);
        return new ProviderManager(provider);
    }
}

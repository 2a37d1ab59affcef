/*
 * Maps the /rotas base path but declares no handler methods.
 */
package com.drasario.api.interfaces.rest;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rotas")
public class RotaController {

}

#!/usr/bin/env python3
"""Writes deps/pom.xml: the flattened closure of the AndroidX (and other AAR) roots, for plain Maven.

Dev-time only; the build never runs it.  Usage: python3 tools/aarclosure.py tools/aar-roots.txt > deps/pom.xml

Roots file, one entry a line ('#' starts a comment):
  main g:a:v | test g:a:v      a root, on the main or the test class path
  pin g:a:v | pingroup g v     a version that wins over every request
  drop g:a                     left out of the graph
  leaf g:a:v                   a plain jar written as it is (Maven resolves its own dependencies)
POMs are read the way Gradle reads them: the highest requested version wins, each POM's
<dependencyManagement> counts as a request for the artifacts that are in the graph, and Kotlin
multiplatform roots are replaced by their -android or -jvm module.  Artifacts of the groups in
TRAVERSED are followed and written with every exclusion; other jars are written as leaves.
"""
import json, re, sys, urllib.error, urllib.request
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
TRAVERSED = ('androidx.', 'com.google.android.', 'com.google.mlkit', 'com.google.firebase', 'org.tensorflow',
             'org.jetbrains.kotlinx:kotlinx-coroutines-play-services')
NS = '{http://maven.apache.org/POM/4.0.0}'
cache = {}


def fetch(g, a, v, ext):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if url not in cache:
        cache[url] = None
        for _ in range(4):
            try:
                with urllib.request.urlopen(url, timeout=60) as r:
                    cache[url] = r.read()
                break
            except urllib.error.HTTPError as e:
                if e.code == 404:
                    break
            except Exception:
                pass
    return cache[url]


def vkey(v):
    return [int(p) if p.isdigit() else p for p in re.split(r'[.-]', v)]


def newer(a, b):
    try:
        return vkey(a) > vkey(b)
    except TypeError:
        return a > b


def platform(g, a, v):
    """The -android/-jvm module that a multiplatform root hands on to, or the artifact itself."""
    data = fetch(g, a, v, 'module')
    if not data:
        return g, a, v
    variants = json.loads(data).get('variants', [])
    for kind in ('androidJvm', 'jvm'):
        for var in variants:
            at = var.get('available-at')
            if at and var.get('attributes', {}).get('org.jetbrains.kotlin.platform.type') == kind \
                    and 'stubs' not in at['module']:
                return at['group'], at['module'], at['version']
    return g, a, v


def text(el, tag):
    t = el.find(NS + tag)
    return t.text.strip() if t is not None and t.text else None


def pom(g, a, v):
    """(packaging, dependencies [(g, a, v)], managed {(g, a): v})"""
    data = fetch(g, a, v, 'pom')
    if not data:
        print(f'WARNING: cannot fetch {g}:{a}:{v}', file=sys.stderr)
        return 'jar', [], {}
    root = ET.fromstring(data)
    props = {'project.version': v, 'pom.version': v, 'version': v}

    def ver(s):
        s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s or '')
        return s.strip('[]()').split(',')[0]

    deps, managed = [], {}
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        if text(d, 'scope') in ('test', 'provided', 'system') or text(d, 'optional') == 'true':
            continue
        deps.append((text(d, 'groupId'), text(d, 'artifactId'), ver(text(d, 'version'))))
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        managed[(text(d, 'groupId'), text(d, 'artifactId'))] = ver(text(d, 'version'))
    return text(root, 'packaging') or 'jar', deps, managed


def main(roots_file):
    roots, pins, groups, drops, leaves = [], {}, {}, set(), []
    for line in open(roots_file):
        f = line.split('#')[0].split()
        if not f:
            continue
        if f[0] in ('main', 'test'):
            roots.append((f[0], *f[1].split(':')))
        elif f[0] == 'pin':
            g, a, v = f[1].split(':')
            pins[(g, a)] = v
        elif f[0] == 'pingroup':
            groups[f[1]] = f[2]
        elif f[0] == 'drop':
            drops.add(tuple(f[1].split(':')))
        elif f[0] == 'leaf':
            leaves.append(f[1].split(':'))

    def pinned(g, a, v):
        return pins.get((g, a), groups.get(g, v))

    chosen = {}
    while True:
        requested, scope, packaging, seen = {}, {}, {}, set()
        queue = [(s, g, a, v) for s, g, a, v in roots]
        managed_all = {}
        while queue:
            s, g, a, v = queue.pop(0)
            if (g, a) in drops:
                continue
            v = pinned(g, a, v)
            if not requested.get((g, a)) or newer(v, requested[(g, a)]):
                requested[(g, a)] = v
            pg, pa, pv = platform(g, a, chosen.get((g, a), v))
            if (pg, pa) != (g, a):
                g, a, v = pg, pa, pinned(pg, pa, pv)
                if not requested.get((g, a)) or newer(v, requested[(g, a)]):
                    requested[(g, a)] = v
            if scope.get((g, a)) != 'main':
                scope[(g, a)] = s
            v = chosen.get((g, a), v)
            if (g, a, v, s) in seen:
                continue
            seen.add((g, a, v, s))
            if not f'{g}:{a}'.startswith(TRAVERSED):
                packaging[(g, a)] = 'jar'
                continue
            pk, deps, managed = pom(g, a, v)
            packaging[(g, a)] = pk
            for k, mv in managed.items():
                if not managed_all.get(k) or newer(mv, managed_all[k]):
                    managed_all[k] = mv
            queue.extend((s, dg, da, dv) for dg, da, dv in deps)
        for k, mv in managed_all.items():
            if k in requested and newer(mv, requested[k]):
                requested[k] = mv
        final = {k: pinned(*k, v) for k, v in requested.items()}
        if final == chosen:
            break
        chosen = final

    out = ['<?xml version="1.0" encoding="UTF-8"?>',
           '<!-- GENERATED by tools/aarclosure.py from tools/aar-roots.txt: do not edit. -->',
           '<project xmlns="http://maven.apache.org/POM/4.0.0">',
           '  <modelVersion>4.0.0</modelVersion>',
           '  <groupId>com.talteto.jamiasneetscanpro</groupId>',
           '  <artifactId>deps</artifactId>',
           '  <version>1</version>',
           '  <packaging>pom</packaging>',
           '  <dependencies>']
    for (g, a), v in sorted(chosen.items()):
        pk = packaging.get((g, a), 'pom')
        if pk == 'pom':
            continue
        typ = '\n      <type>aar</type>' if pk == 'aar' else ''
        sc = '\n      <scope>test</scope>' if scope[(g, a)] == 'test' else ''
        excl = ('\n      <exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                if f'{g}:{a}'.startswith(TRAVERSED) else '')
        out.append(f'    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n'
                   f'      <version>{v}</version>{typ}{sc}{excl}\n    </dependency>')
    for g, a, v, *rest in leaves:
        sc = f'\n      <scope>{rest[0]}</scope>' if rest else ''
        out.append(f'    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n'
                   f'      <version>{v}</version>{sc}\n    </dependency>')
    out += ['  </dependencies>', '</project>', '']
    sys.stdout.write('\n'.join(out))


if __name__ == '__main__':
    main(sys.argv[1])
